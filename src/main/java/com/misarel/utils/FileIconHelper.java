package com.misarel.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.misarel.DrawableResources;

public class FileIconHelper {

    /**
     * Sets the appropriate file type icon based on the filename extension
     * @param imageView the ImageView to set the icon on
     * @param fileName the name of the file to determine the type
     */
    public void setFileTypeIcon(ImageView imageView, String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return;
        }

        // Lowercased so that ".PDF" and ".pdf" match alike.
        final String lowercaseFileName = fileName.toLowerCase();
        // contains matches anywhere in the name, and the first branch in this order wins, so
        // "a.pdf.zip" gets the PDF icon.
        if (lowercaseFileName.contains(".pdf")) {
            imageView.setImageResource(DrawableResources.ic_pdf_new);
        } else if (lowercaseFileName.contains(".docx")) {
            imageView.setImageResource(DrawableResources.ic_docx_new);
        } else if (lowercaseFileName.contains(".doc")) {
            imageView.setImageResource(DrawableResources.ic_doc_new);
        } else if (lowercaseFileName.contains(".txt")) {
            imageView.setImageResource(DrawableResources.ic_txt_new);
        } else if (lowercaseFileName.contains(".xls")) {
            imageView.setImageResource(DrawableResources.ic_xls_new);
        } else if (lowercaseFileName.contains(".ppt")) {
            imageView.setImageResource(DrawableResources.ic_ppt_new);
        } else if (lowercaseFileName.contains(".zip")) {
            imageView.setImageResource(DrawableResources.ic_zip_new);
        } else if(lowercaseFileName.contains(".rar")){
            // Names matching no branch leave the current image unchanged.
            imageView.setImageResource(DrawableResources.ic_rar_new);
        }
    }
}
