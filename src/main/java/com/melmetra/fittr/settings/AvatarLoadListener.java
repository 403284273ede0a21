/*
 * Glide request listener for the avatar image. It sees both failed and finished loads but consumes
 * neither, so Glide's normal handling of the target always runs.
 */
package com.melmetra.fittr.settings;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.FileNotFoundException;

public final class AvatarLoadListener implements RequestListener<Drawable> {

   AvatarLoadListener() {
   }

   @Override
   public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
      if(exception != null) {
         for(Throwable cause : exception.getRootCauses()) {
            boolean isFileNotFound = cause instanceof FileNotFoundException;
         }
      }

      // Returning false lets Glide show the error placeholder.
      return false;
   }

   @Override
   public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
      // Returning false lets Glide hand the decoded drawable to the target as usual.
      return false;
   }
}
