/*
 * Adds nothing to BaseShareObject; IShare.shareText takes it as its parameter.
 */
package com.alnelin.authorizationlib.share.base.entity;

public class TextObject extends BaseShareObject {
}
