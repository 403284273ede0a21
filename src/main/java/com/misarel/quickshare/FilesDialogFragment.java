/*
 * Dialog that lists the chosen files, lets the user swipe single files away, and reports each
 * removal to the host activity through FileActionListener. The files travel in the arguments
 * bundle and are read back in onCreateView. That same list is handed to FileListAdapter, so
 * removing a row also shrinks selectedFiles. onAttach must run first so that listener is set
 * before any button press or swipe.
 */
package com.misarel.quickshare;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misarel.LayoutIds;
import com.misarel.ResourceIds;
import com.misarel.quickshare.model.SharedFile;
import com.misarel.utils.SwipeToDeleteCallback;
import com.misarel.views.CustomRecyclerView;
import com.talvotra.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FilesDialogFragment extends DialogFragment {

    public interface FileActionListener {

        void onFileRemoved(SharedFile file);

        void onCancel();
    }

    private FileListAdapter fileAdapter;

    private CustomRecyclerView fileListView;

    private ArrayList<SharedFile> selectedFiles;

    private FileActionListener listener;

    /**
     * The list must be an ArrayList, because it is cast before being stored as a parcelable list;
     * any other List type throws ClassCastException.
     */
    public static FilesDialogFragment newInstance(List<SharedFile> selectedFiles) {
        FilesDialogFragment fragment = new FilesDialogFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("filelist", (ArrayList<SharedFile>) selectedFiles);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupSwipeToDelete() {
        SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(getContext()) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The listener gets the file before removeItem runs, because after removal this
                // position points at the next file. When the last file is removed, the dialog
                // closes itself.
                int position = viewHolder.getAdapterPosition();
                listener.onFileRemoved(selectedFiles.get(position));
                fileAdapter.removeItem(position);
                if(selectedFiles.isEmpty()){
                    dismiss();
                }
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeToDeleteCallback);
        itemTouchHelper.attachToRecyclerView(fileListView);
    }

    private void onCancelClicked(View view) {
        listener.onCancel();
    }

    /**
     * Reports every remaining file through onFileRemoved and then closes the dialog. Cancel, by
     * contrast, only calls onCancel and leaves closing to the host.
     */
    private void onOkClicked(View view) {
        for (SharedFile file : selectedFiles) {
            listener.onFileRemoved(file);
        }
        dismiss();
    }

    /**
     * The adapter must already exist when this runs. fileListView is assigned here, before
     * setupSwipeToDelete attaches the swipe helper to it.
     */
    public void setupViews(View view) {
        AppCompatButton cancelBtn = view.findViewById(ResourceIds.cancel_btn);
        fileListView = view.findViewById(ResourceIds.fileList);
        AppCompatButton okBtn = view.findViewById(ResourceIds.ok_btn);
        cancelBtn.setOnClickListener(this::onCancelClicked);
        okBtn.setOnClickListener(this::onOkClicked);
        fileListView.setLayoutManager(new LinearLayoutManager(getContext()));
        fileListView.setAdapter(fileAdapter);
        DividerItemDecoration decoration =
                new DividerItemDecoration(fileListView.getContext(), DividerItemDecoration.VERTICAL);
        fileListView.addItemDecoration(decoration);
        setupSwipeToDelete();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host context must implement FileActionListener; otherwise the cast fails and is
            // rethrown with a message that includes the context.
            listener = (FileActionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_files_dialog, container, false);
        selectedFiles = getArguments().getParcelableArrayList("filelist");
        Utils.getGSONInstance().toJson(selectedFiles);
        // requireActivity throws if the fragment is detached. The adapter holds selectedFiles
        // itself rather than a copy.
        fileAdapter = new FileListAdapter(requireActivity(), selectedFiles);
        setupViews(view);
        return view;
    }



}
