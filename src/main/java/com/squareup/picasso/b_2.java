package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

class b_2 extends y {
  /**
   * Length of the asset URI prefix, 22 characters, cut off to leave the asset path.
   */
  private static final int a = "file:///android_asset/".length();

  private final Context b_4;
  private final Object c = new Object();
  private AssetManager d_3;

  b_2(Context context) {
    this.b_4 = context;
  }

  @Override
  public boolean a(w data) {
    Uri uri = data.d;
    return ("file".equals(uri.getScheme())
        && !uri.getPathSegments().isEmpty() // Check that uri has path segments.
        && "android_asset".equals(uri.getPathSegments().get(0))); // Check that the first path segment is "android_asset".
  }

  @Override
  public y.a_2 a(w request, int networkPolicy)
      throws IOException {
    // The asset manager is fetched on first load, under lock c.
    if (d_3 == null) {
      synchronized (c) {
        if (d_3 == null) {
          d_3 = b_4.getAssets();
        }
      }
    }
    b.t source = b.l.a(d_3.open(b(request)));
    return new y.a_2(source, t.d.DISK);
  }

  static String b(w data) {
    return data.d.toString().substring(a);
  }
}
