/*
 * Field-only holder for a caching task's parsed state, which CachingTaskImpl copies into itself.
 */
package com.valsafen.android.internal.cache;

import com.valsafen.android.internal.timerange.TimeRange2;

public class CachingTaskData {

  String id;
  TimeRange2[] cached;
  String status;
  double secondsCached;
  double percentageCached;
  long bytesCached;
  double duration;
  long bytes;
}
