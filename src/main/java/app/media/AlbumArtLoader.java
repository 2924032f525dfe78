/*
 * Loads an album's cover art from the media store as a bitmap, downscaled so it is not much larger
 * than 600 pixels per side. loadAlbumArt is the entry point: with an album id it reads the
 * album-art URI as a stream twice, once to read the image size and once to decode. If that URI is
 * not found, or only a song id is given, it falls back to loadSampledAlbumArt. That method reads
 * through a file descriptor and chooses a simpler sample size.
 */
package app.media;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads album art from the media store.
 */
public class AlbumArtLoader {

    public static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");
    /**
     * Target edge length in pixels used by both methods to pick the decode sample size.
     */
    private static final int BITMAP_SIZE = 600;

    /**
     * @param songId  : The id of the song
     * @param albumId : The id of the album
     */
    public static Bitmap loadAlbumArt(final Context context, final long songId, final long albumId) {
        // A negative album id means there is none. A negative song id as well gives null without
        // touching the resolver.
        if (albumId < 0) {
            // Without an album id, fall back to the song's own album art
            if (songId >= 0) {
                // Passing -1 as the album id makes loadSampledAlbumArt take its per-song URI
                // branch.
                Bitmap bitmap = loadSampledAlbumArt(context, songId, -1);
                if (bitmap != null) {
                    return bitmap;
                }
            }
            return null;
        }

        ContentResolver res = context.getContentResolver();
        Uri uri = ContentUris.withAppendedId(ALBUM_ART_URI, albumId);
        if (uri != null) {
            // Declared outside the try so the finally block can close whichever stream is open
            // last, including the one reopened for the second decode.
            InputStream in = null;
            try {
                in = res.openInputStream(uri);

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;


                // Determine maximum size
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, this pass only fills outWidth and outHeight. It
                // consumes the stream, which is why it is reopened before the real decode.
                BitmapFactory.decodeStream(in, null, options);
                int w = options.outWidth;
                int h = options.outHeight;
                // Uses the larger axis ratio, then steps down once per axis that would fall under
                // 600. For example 1800x700 gives max(3, 1) = 3. Width 1800/3 = 600 is not below
                // 600, but height 700 is over 600 and 700/3 = 233 is, so the size drops to 2. An
                // image at or under 600 on both sides gives 0, which becomes 1.
                int sampleSize = Math.max(w / BITMAP_SIZE, h / BITMAP_SIZE);
                if (sampleSize == 0) {
                    sampleSize = 1;
                } else {
                    if (sampleSize > 1 && w > BITMAP_SIZE && (w / sampleSize) < BITMAP_SIZE) {
                        sampleSize--;
                    }
                    if (sampleSize > 1 && h > BITMAP_SIZE && (h / sampleSize) < BITMAP_SIZE) {
                        sampleSize--;
                    }
                }
                options.inSampleSize = sampleSize;

                // Decode bitmap at inSampleSize
                options.inJustDecodeBounds = false;
                options.inDither = false;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                in = res.openInputStream(uri);
                return BitmapFactory.decodeStream(in, null, options);
            } catch (FileNotFoundException e) {
                // Here albumId is non-negative, so the fallback opens the same album-art URI
                // through a file descriptor. It can return null, and then null is returned.
                Bitmap bitmap = loadSampledAlbumArt(context, songId, albumId);
                if (bitmap != null) {
                    // A bitmap whose config is null is copied to an RGB_565 immutable bitmap so
                    // callers get one with a known config.
                    if (bitmap.getConfig() == null) {
                        bitmap = bitmap.copy(Bitmap.Config.RGB_565, false);
                    }
                }
                return bitmap;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Decodes art through a file descriptor, with the sample size taken from the smaller axis
     * ratio. At least one id must be non-negative. A not-found URI is logged and yields null.
     */
    public static Bitmap loadSampledAlbumArt(Context context, long songId, long albumId) {
        Bitmap albumArtBitmap = null;

        // The calls from loadAlbumArt always pass a non-negative id, so this throw only affects
        // other callers.
        if (albumId < 0 && songId < 0) {
            throw new IllegalArgumentException("Must specify an album or a song id");
        }
        ParcelFileDescriptor parcelFileDescriptor = null;

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            FileDescriptor fileDescriptor = null;
            if (albumId < 0) {
                // Per-song art is addressed under the audio media path by song id rather than by
                // album id.
                Uri uri = Uri.parse("content://media/external/audio/media/" + songId + "/albumart");
                parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
                if (parcelFileDescriptor != null) {
                    fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                }
            } else {
                Uri uri = ContentUris.withAppendedId(ALBUM_ART_URI, albumId);
                parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
                if (parcelFileDescriptor != null) {
                    fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                }
            }
            options.inSampleSize = 1;
            // Only partially decode the bitmap to obtain bounds for it
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            // Taking the minimum keeps more detail than loadAlbumArt does. For example 1800x700
            // gives min(3, 1) = 1, a full-size decode, and a result of 0 is raised to 1.
            options.inSampleSize = Math.max(1, Math.min(options.outWidth / BITMAP_SIZE, options.outHeight / BITMAP_SIZE));
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            albumArtBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return albumArtBitmap;
    }
}
