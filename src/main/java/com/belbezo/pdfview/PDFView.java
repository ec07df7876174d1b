/*
 * Opens a PDF on a background thread through a DocumentSource, then on the main thread reports the
 * page count and renders the current page into one fitted bitmap, which onDraw centres. The core,
 * document and pageCount fields are written by the loader thread and read on the main thread.
 * Rendering waits until the view has a size and remembers whether the first render is still owed.
 * A horizontal swipe longer than a fifth of the width moves one page, within the page count.
 */
package com.belbezo.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belbezo.pdfview.listener.OnErrorListener;
import com.belbezo.pdfview.listener.OnLoadCompleteListener;
import com.belbezo.pdfview.listener.OnRenderListener;
import com.belbezo.pdfview.source.DocumentSource;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.IOException;

/**
 * Shows one page of a PDF at a time, rendered by Pdfium into a bitmap that fits the view; with
 * swipe enabled a horizontal fling turns the page. fromFile gives a Configurator that sets it up
 * and load()s it. Pdfium is a native library: where it cannot load, the error listener is told.
 */
public class PDFView extends View {
    /**
     * Listeners and rendering are posted here so they run on the main thread, not the loader
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PdfiumCore core;
    private PdfDocument document;
    private Bitmap pageBitmap;
    private int pageCount;
    private int currentPage;
    private Configurator config;
    private float downX;
    /**
     * Set when a first render was asked for before a document or a view size existed, so the next
     * successful render still reports onInitiallyRendered.
     */
    private boolean firstRenderPending;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(final File file) {
        return new Configurator(new DocumentSource() {
            @Override
            public PdfDocument createDocument(Context context, PdfiumCore core, String password) throws IOException {
                // On success the read-only descriptor is handed to the Pdfium document; on any
                // failure it is closed here before the exception is rethrown.
                ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                try {
                    return core.newDocument(fd, password);
                } catch (IOException | RuntimeException | Error e) {
                    fd.close();
                    throw e;
                }
            }
        });
    }

    /** Closes the document and drops the page bitmap. */
    public void recycle() {
        if (core != null && document != null) {
            // Only the document is closed; the PdfiumCore is kept and reused by the next load.
            core.closeDocument(document);
        }
        document = null;
        if (pageBitmap != null) {
            pageBitmap.recycle();
            pageBitmap = null;
        }
        invalidate();
    }

    private void load(final Configurator c) {
        // Drops the previous document and bitmap before the new one is opened.
        recycle();
        config = c;
        currentPage = c.defaultPage;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (core == null) {
                        core = new PdfiumCore(getContext());
                    }
                    document = c.source.createDocument(getContext(), core, c.password);
                    pageCount = core.getPageCount(document);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (c.onLoad != null) c.onLoad.loadComplete(pageCount);
                            renderPage(true);
                        }
                    });
                } catch (final Throwable t) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (c.onError != null) c.onError.onError(t);
                        }
                    });
                }
            }
        }).start();
    }

    private void renderPage(boolean first) {
        // A first-render request is never lost: it is merged with any one that was deferred
        // earlier.
        first |= firstRenderPending;
        // With no document yet, or zero width before layout, nothing is drawn; onSizeChanged calls
        // back once the view has a size.
        if (document == null || getWidth() == 0) {
            firstRenderPending = first;
            return;
        }
        firstRenderPending = false;
        int pw = core.getPageWidthPoint(document, currentPage);
        int ph = core.getPageHeightPoint(document, currentPage);
        // The fit factor is the smaller of the two ratios, so the whole page fits. Example: a
        // 612x792-point page in a 1080x1920 view gives min(1.765, 2.424) = 1.765, so the bitmap is
        // 1080x1397. Math.max guards against a zero page height.
        float fit = Math.min(getWidth() / (float) pw, getHeight() / (float) Math.max(1, ph));
        // Clamped to at least 1 pixel because createBitmap rejects zero sizes.
        int w = Math.max(1, (int) (pw * fit));
        int h = Math.max(1, (int) (ph * fit));
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        core.openPage(document, currentPage);
        core.renderPageBitmap(document, bitmap, currentPage, 0, 0, w, h, config != null && config.annotationRendering);
        // The old bitmap is recycled only after the new one is ready.
        if (pageBitmap != null) pageBitmap.recycle();
        pageBitmap = bitmap;
        invalidate();
        if (first && config != null && config.onRender != null) {
            config.onRender.onInitiallyRendered(pageCount);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        renderPage(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageBitmap == null) return;
        // The fitted bitmap matches the view in one dimension, so one offset is 0 and the other
        // splits the spare space. In the example above, top is (1920 - 1397) / 2 = 261.
        int left = (getWidth() - pageBitmap.getWidth()) / 2;
        int top = (getHeight() - pageBitmap.getHeight()) / 2;
        canvas.drawBitmap(pageBitmap, null,
                new Rect(left, top, left + pageBitmap.getWidth(), top + pageBitmap.getHeight()), null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a config, swipe or document, touches go to the normal View handling.
        if (config == null || !config.swipe || document == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            // A swipe counts only past a fifth of the width, for example more than 216 px on a
            // 1080 px view. A left swipe (negative dx) goes to the next page, and a right swipe to
            // the previous one.
            if (Math.abs(dx) > getWidth() / 5f) {
                int next = currentPage + (dx < 0 ? 1 : -1);
                // Pages outside 0..pageCount-1 are ignored, so the first and last pages do not
                // wrap around.
                if (next >= 0 && next < pageCount) {
                    currentPage = next;
                    renderPage(false);
                }
            }
        }
        // Returning true for ACTION_DOWN is what makes the gesture's ACTION_UP arrive here.
        return true;
    }

    /**
     * The settings of a load: each returns the configurator for chaining; load() opens the PDF.
     * Swipe direction, double tap, antialiasing, spacing and the scroll handle are taken and not
     * used: pages are always fitted to the view and shown one at a time.
     */
    public class Configurator {
        private final DocumentSource source;
        private boolean swipe = true;
        private int defaultPage;
        private boolean annotationRendering;
        private String password;
        private OnLoadCompleteListener onLoad;
        private OnRenderListener onRender;
        private OnErrorListener onError;

        Configurator(DocumentSource source) {
            this.source = source;
        }

        public DocumentSource getDocumentSource() {
            return source;
        }

        public Configurator enableSwipe(boolean enable) {
            swipe = enable;
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onRender(OnRenderListener listener) {
            onRender = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            annotationRendering = enable;
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator scrollHandle(View handle) {
            return this;
        }

        public Configurator enableAntialiasing(boolean enable) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        /** Each page is fitted to the view; the page shown is rendered again. */
        public Configurator fitEachPage(boolean fit) {
            // Re-renders only when this configurator is the loaded one; before load() it just
            // returns itself.
            if (config == this) {
                renderPage(false);
            }
            return this;
        }

        public void load() {
            // Resets state on the caller's thread; opening the PDF happens on a new thread.
            PDFView.this.load(this);
        }
    }
}
