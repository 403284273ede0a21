/*
 * Lets reply-list items report one of three row kinds by int constant.
 */
package com.melmetra.fittr.profile.model;

public interface ReplyItemType {
  int TYPE_REPLY = 1;
  int TYPE_LOAD_MORE = 2;
  int TYPE_ADD_REPLY = 3;

  int getReplyItemType();
}
