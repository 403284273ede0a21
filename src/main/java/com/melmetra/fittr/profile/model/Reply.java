/*
 * Extends Comment with two strings, commentId and reply, and takes its identity from the inherited
 * id in both equals and hashCode. Parcelling appends the two fields after Comment's data, and the
 * Parcel constructor reads them back in the same order.
 */
package com.melmetra.fittr.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

public class Reply extends Comment implements ReplyItemType {

	@Expose
	@SerializedName("comment_id")
	private String commentId;

	@Expose
	@SerializedName("reply")
	private String reply;

	public Reply() {
	}

	public String getCommentId() {
		return commentId;
	}

	public String getReply() {
		return reply;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}


	/**
	 * Orders by getCreatedAt using that value's own compareTo; a null createdAt on r1 throws
	 * NullPointerException.
	 */
	public static Comparator<Reply> replyCreatedAtComparator = new Comparator<Reply>() {

		@Override
		public int compare(Reply r1, Reply r2) {
			return r1.getCreatedAt().compareTo(r2.getCreatedAt());
		}
	};

	/**
	 * Equal when the other object is a Reply with the same id; the other reply's id must be
	 * non-null, or getId().equals throws.
	 */
	@Override
	public boolean equals(Object obj) {

		if (obj instanceof Reply)
			return ((Reply) obj).getId().equals(getId());
		else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Objects.hashCode yields 0 for a null id, so hashing never throws even where equals
		// would.
		return java.util.Objects.hashCode(getId());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<Reply> CREATOR = new Parcelable.Creator<Reply>() {
		@Override
		public Reply createFromParcel(Parcel source) {
			return new Reply(source);
		}

		@Override
		public Reply[] newArray(int size) {
			return new Reply[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Comment's fields are written first, then commentId and reply; the Parcel constructor
		// calls super(in) before its own reads to match this order.
		super.writeToParcel(dest, flags);
		dest.writeString(this.commentId);
		dest.writeString(this.reply);
	}

	protected Reply(Parcel in) {
		super(in);
		this.commentId = in.readString();
		this.reply = in.readString();
	}

	@Override
	public int getReplyItemType() {
		return 1;
	}

}
