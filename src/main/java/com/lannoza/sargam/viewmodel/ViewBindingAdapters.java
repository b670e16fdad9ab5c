package com.lannoza.sargam.viewmodel;

import android.content.ContentUris;
import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.lannoza.sargam.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Binding adapters for plain views.
 */
public final class ViewBindingAdapters {

    private static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");
    private static final int TIMEOUT_MS = 15000;

    /**
     * At most two loads run at once; the rest wait in the queue. Both art reads and downloads
     * share these threads.
     */
    private static final ExecutorService DOWNLOADS = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Receives a loaded bitmap on the main thread; null when there is none. */
    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }

    private ViewBindingAdapters() {
    }

    /** Replaces the text watcher set before by this adapter with the given one (null removes). */
    @BindingAdapter("textWatcher")
    public static void setTextWatcher(EditText view, TextWatcher watcher) {
        // The tag remembers the watcher this adapter added, so rebinding replaces it instead of
        // stacking listeners.
        TextWatcher old = (TextWatcher) view.getTag(R.id.text_watcher);
        if (old != null) {
            view.removeTextChangedListener(old);
        }
        view.setTag(R.id.text_watcher, watcher);
        if (watcher != null) {
            view.addTextChangedListener(watcher);
        }
    }

    /** Shows the MediaStore album art of the given album, or the placeholder when it has none. */
    @BindingAdapter("albumArt")
    public static void setAlbumArt(ImageView view, long albumId) {
        // Read and decoded on the calling thread, unlike albumArt.
        Bitmap bitmap = loadAlbumArt(view.getContext(), albumId);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            view.setImageResource(R.drawable.art_placeholder);
        }
    }

    /**
     * Reads the MediaStore album art of the given album off the main thread and hands it to the
     * callback on the main thread (null when it has none).
     */
    public static void albumArt(final Context context, final long albumId, BitmapCallback callback) {
        inBackground(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                return loadAlbumArt(context, albumId);
            }
        }, callback);
    }

    private static Bitmap loadAlbumArt(Context context, long albumId) {
        // Ids of 0 or less have no album art.
        if (albumId <= 0) {
            return null;
        }
        Uri uri = ContentUris.withAppendedId(ALBUM_ART_URI, albumId);
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // A stream that does not decode gives null, so the placeholder shows.
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        } finally {
            close(in);
        }
    }

    /** Shows the placeholder, then the image downloaded from the given url once it arrives. */
    @BindingAdapter("imageUrl")
    public static void setImageUrl(final ImageView view, final String url) {
        // Tagged first, so a download started for an earlier url on this view is dropped when it
        // arrives.
        view.setTag(R.id.image_url, url);
        view.setImageResource(R.drawable.art_placeholder);
        if (url == null || url.isEmpty()) {
            return;
        }
        download(url, new BitmapCallback() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                // Applies only if the view still wants this url; failures leave the placeholder.
                if (bitmap != null && url.equals(view.getTag(R.id.image_url))) {
                    view.setImageBitmap(bitmap);
                }
            }
        });
    }

    /** Sets the layout height of the view. */
    @BindingAdapter("layout_height")
    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // Views without layout params get full width.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
        view.requestLayout();
    }

    /**
     * Downloads and decodes a bitmap off the main thread and hands it to the callback on the main
     * thread (null on failure).
     */
    public static void download(final String url, BitmapCallback callback) {
        inBackground(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                return fetch(url);
            }
        }, callback);
    }

    /**
     * The callback always runs exactly once on the main thread, with null when the load throws.
     */
    private static void inBackground(final Callable<Bitmap> load, final BitmapCallback callback) {
        DOWNLOADS.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap loaded = null;
                try {
                    loaded = load.call();
                } catch (Exception ignored) {
                    // Handed on as null.
                }
                final Bitmap bitmap = loaded;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBitmap(bitmap);
                    }
                });
            }
        });
    }

    private static Bitmap fetch(String url) {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Each limit is 15 seconds, so a stalled connect or read holds one of the two threads
            // for at most that long per call.
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Any status other than 200 gives null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            in = connection.getInputStream();
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        } finally {
            // The stream is closed before the connection is dropped.
            close(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void close(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (Exception ignored) {
                // Nothing to do.
            }
        }
    }
}
