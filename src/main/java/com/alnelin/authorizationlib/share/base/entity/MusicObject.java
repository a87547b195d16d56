/*
 * Adds nothing to BaseShareObject; IShare.shareMusic takes it as its parameter.
 */
package com.alnelin.authorizationlib.share.base.entity;

public class MusicObject extends BaseShareObject {
}
