/*
 * Adds nothing to BaseShareObject; IShare.shareImage takes it as its parameter.
 */
package com.alnelin.authorizationlib.share.base.entity;

public class ImageObject extends BaseShareObject {
}
