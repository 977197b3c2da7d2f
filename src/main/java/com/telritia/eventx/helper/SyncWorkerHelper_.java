/*
 * Subclass that supplies the getInstance_ factory and runs afterInject right after construction.
 * rebind stores a new context_ and reruns afterInject, while afterInject checks the context held
 * by the superclass.
 */
package com.telritia.eventx.helper;

import android.content.Context;

public final class SyncWorkerHelper_ extends SyncWorkerHelper {
  private Context context_;

  private SyncWorkerHelper_(Context context) {
    super(context);
    context_ = context;
    init_();
  }

  public static SyncWorkerHelper_ getInstance_(Context context) {
    return new SyncWorkerHelper_(context);
  }

  private void init_() {
    afterInject();
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
