/*
 * Runnable that, when run, passes the zzt service and the wrapped zzj task to zzt.zzm; an
 * Exception thrown there fails the completer.
 */
package com.google.android.play.core.review.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

final class zzm extends zzj {
   final zzt zzb;
   final zzj zza;

   public zzm(zzt service, TaskCompletionSource completer, zzj task) {
      super(completer);
      this.zzb = service;
      this.zza = task;
   }

   @Override
   public final void zza() {
      zzt.zzm(zzb, zza);
   }
}
