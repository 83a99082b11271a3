// Stand-in for BannerUtils (com.zhpan.bannerview.utils), which no registry serves.
package com.zhpan.bannerview.utils;

public final class BannerUtils {
  private BannerUtils() {
  }

  /** The index in the data of a pager position; the stand-in pager does not loop. */
  public static int getRealPosition(int position, int pageSize) {
    return pageSize == 0 ? 0 : position % pageSize;
  }
}
