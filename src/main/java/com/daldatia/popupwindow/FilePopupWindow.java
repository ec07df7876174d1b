/*
 * A single shared list popup of the whiteboard's documents that reports code 1 when it closes.
 * Tapping a row makes that document the board's current one and closes the list.
 */
package com.daldatia.popupwindow;

import android.content.Context;

import com.belbezo.bean.ShareDoc;
import com.belbezo.manage.MultiWhiteboardManager;
import com.daldatia.listener.OnPopWindowListener;

import java.util.ArrayList;
import java.util.List;

/** The room's documents (the whiteboard first); tapping one opens it on the board. */
public class FilePopupWindow extends ListPopup {
    private static FilePopupWindow instance;
    private List<ShareDoc> docs = new ArrayList<>();

    private FilePopupWindow() {
        super(1);
    }

    public static synchronized FilePopupWindow getInstance() {
        if (instance == null) {
            instance = new FilePopupWindow();
        }
        return instance;
    }

    public void setFileWindowListener(OnPopWindowListener listener) {
        this.listener = listener;
    }

    public void showFilePop(Context context) {
        show(context);
    }

    @Override
    List<String> rows() {
        // docs is refetched on every show and refresh, so a tapped position indexes the same list
        // its rows were built from. For example, [board with file id 0, a.pdf] gives the rows 白板
        // and a.pdf, and position 1 opens a.pdf.
        docs = MultiWhiteboardManager.getInstance().getDocList();
        List<String> names = new ArrayList<>();
        for (ShareDoc doc : docs) {
            names.add(doc == null ? "" : doc.getFileid() == 0 ? "白板" : doc.getFilename());
        }
        return names;
    }

    @Override
    void onRowClick(int position) {
        ShareDoc doc = docs.get(position);
        if (doc != null) {
            MultiWhiteboardManager.getInstance().localChangeDoc(doc);
        }
        dismiss();
    }
}
