/*
 * Adds nothing to BaseShareObject; IShare.shareVideo takes it as its parameter.
 */
package com.alnelin.authorizationlib.share.base.entity;

public class VideoObject extends BaseShareObject {
}
