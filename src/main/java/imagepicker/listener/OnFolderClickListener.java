/*
 * Callback through which FolderAdapter passes on the folder whose row was tapped.
 */
package imagepicker.listener;

import imagepicker.model.Folder;

public interface OnFolderClickListener {
    void onFolderClick(Folder folder);
}
