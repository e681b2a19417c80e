// Stand-in for com.github.barteksc.pdfviewer.PDFView: counts a PDF file's pages and shows "page / count" as text; renders nothing.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends TextView {
    // A page object; "/Type /Pages" (the page tree) does not match.
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnPageChangeListener listener;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.listener = listener;
            return this;
        }

        // Reads the file and reports the page shown and the page count; a missing file or one
        // with no pages reports nothing.
        public void load() {
            int count = 0;
            try {
                byte[] bytes = new byte[(int) file.length()];
                DataInputStream in = new DataInputStream(new FileInputStream(file));
                try {
                    in.readFully(bytes);
                } finally {
                    in.close();
                }
                Matcher m = PAGE.matcher(new String(bytes, "ISO-8859-1"));
                while (m.find()) {
                    count++;
                }
            } catch (IOException e) {
                count = 0;
            }
            // An unreadable file just reports nothing here; PDFView hands load errors to its
            // onError listener, when one is given.
            if (count == 0) {
                return;
            }
            final int pages = count;
            final int page = Math.min(Math.max(defaultPage, 0), count - 1);
            // like the renderer, it may load on any thread and reports on the main thread
            post(new Runnable() {
                @Override
                public void run() {
                    setText((page + 1) + " / " + pages);
                    if (listener != null) {
                        listener.onPageChanged(page, pages);
                    }
                }
            });
        }
    }
}
