/*
 * Maps remote URLs to locally stored copies, using LocalResponseModel records in the default Realm
 * that count as fresh for 30 minutes. The image loaders turn a URL into a lookup key and ask for a
 * record. If a fresh record has a non-empty request value, Glide loads that value; otherwise it
 * loads the URL. saveResponse writes records. Reading an expired record deletes it, so stale
 * entries are removed lazily, on the next lookup.
 */
package com.melmetra.fittr.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.model.LocalResponseModel;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

public final class LocalCache {

  /**
   * Single shared instance; the constructor is private.
   */
  public static final LocalCache instance = new LocalCache();

  private final LocalResponseModel getCachedResponseForUrl(String url) {
    CharSequence f;
    try {
      f = (new URL(url)).getFile();
    } catch (MalformedURLException e) {
      // not a parseable URL, so nothing is cached for it
      return null;
    }
    int i = 0;

    int len = f.length();

    // path of the URL without its leading slashes
    CharSequence file = "";
    // If the path is empty or made only of slashes, file stays empty and no lookup is made.
    while (i < len) {
      boolean isSlash = f.charAt(i) == '/';
      if (!isSlash) {
        file = f.subSequence(i, f.length());

        break;
      }

      ++i;
    }

    String fileKey = file.toString();
    boolean hasKey;
    if (fileKey.length() > 0) {
      hasKey = true;
    } else {
      hasKey = false;
    }

    return hasKey ? this.getCachedResponse(fileKey) : null;
  }

  /**
   * Joins the caller's open transaction when there is one; otherwise it runs its own.
   * copyToRealmOrUpdate inserts the model or updates the stored record with the same primary key.
   * The Realm instance is closed when the try block ends.
   */
  public final void saveResponse(final String identifier, final String remoteUrl, final String localUrl) {
    // mask 8 leaves updatedAt at its default value
    final LocalResponseModel model = new LocalResponseModel(identifier, remoteUrl, localUrl, null, 8, null);
    try (Realm realm = Realm.getDefaultInstance()) {
      if (realm.isInTransaction()) {
        realm.copyToRealmOrUpdate(model);
      } else {
        realm.executeTransaction(new Realm.Transaction() {
          @Override
          public final void execute(Realm transactionRealm) {
            transactionRealm.copyToRealmOrUpdate(model);
          }
        });
      }
    }
  }

  /**
   * A found record is copied out with copyFromRealm, so the caller can still use it after this
   * Realm instance is closed.
   */
  public final LocalResponseModel getCachedResponse(final String fileKey) {
    LocalResponseModel responseModel;
    try (Realm lookupRealm = Realm.getDefaultInstance()) {
      RealmQuery query = lookupRealm.where(LocalResponseModel.class);
      query.equalTo("identifier", fileKey);

      responseModel = (LocalResponseModel)query.findFirst();
      if (responseModel != null) {
        responseModel = lookupRealm.copyFromRealm(responseModel);
      }
    }
    if (responseModel != null) {
      Date time = responseModel.getUpdatedAt();
      // cached entries stay valid for 30 minutes
      time = new Date(time.getTime() + (long)1800000);
      Date now = new Date();
      if (now.before(time)) {
        return responseModel;
      }

      // Removes every record with this identifier, inside the caller's transaction if one is open
      // or in a new one.
      try (Realm realm = Realm.getDefaultInstance()) {
        if (realm.isInTransaction()) {
          RealmQuery staleQuery = realm.where(LocalResponseModel.class);
          staleQuery.equalTo("identifier", fileKey);
          staleQuery.findAll().deleteAllFromRealm();
        } else {
          realm.executeTransaction(new Realm.Transaction() {
            @Override
            public final void execute(Realm transactionRealm) {
              RealmQuery staleQuery = transactionRealm.where(LocalResponseModel.class);
              staleQuery.equalTo("identifier", fileKey);
              staleQuery.findAll().deleteAllFromRealm();
            }
          });
        }
      }
    }

    return null;
  }

  public final void loadImage(Context mContext, String url, BaseRequestOptions<?> options, ImageView iv) {
    LocalResponseModel model = this.getCachedResponseForUrl(url);
    // The stored request value is used as the image source only when a fresh record exists and
    // that value is non-empty.
    String imagePath = model != null && (model.getRequest().length() > 0 ? 1 : 0) != 0 ? model.getRequest() : url;
    // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha. thumbnail(0.2F) first shows a
    // copy at 20% of the size. RESOURCE caches the decoded, transformed image on disk rather than
    // the source data.
    RequestBuilder<Drawable> request = Glide.with(mContext).load(imagePath).apply(options).format(DecodeFormat.PREFER_RGB_565).thumbnail(0.2F).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    request.into(iv);

  }

  public final void loadImageWithPlaceholder(Context mContext, String url, BaseRequestOptions<?> options, ImageView iv) {
    LocalResponseModel model = this.getCachedResponseForUrl(url);
    String imagePath = model != null && (model.getRequest().length() > 0 ? 1 : 0) != 0 ? model.getRequest() : url;
    // Same request as loadImage, except the profile drawable is shown until the image arrives.
    RequestBuilder<Drawable> request = Glide.with(mContext).load(imagePath).apply(options).format(DecodeFormat.PREFER_RGB_565).thumbnail(0.2F).placeholder(R.drawable.profile).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    request.into(iv);

  }

  private LocalCache() {
    super();
  }
}
