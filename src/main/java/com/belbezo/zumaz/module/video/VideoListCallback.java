/*
 * Callback for an item chosen in a video list fragment and for a retry request.
 */
package com.belbezo.zumaz.module.video;

import java.io.Serializable;

public interface VideoListCallback extends Serializable {
  void onItemSelected(NewFriendVideoListFragment videoFragment, int position);

  void onRetry();
}
