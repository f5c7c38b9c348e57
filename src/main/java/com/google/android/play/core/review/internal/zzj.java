/*
 * Runnable base that runs the subclass's zza and routes any Exception it throws to the
 * TaskCompletionSource given at construction, failing that task; when built without a completer,
 * the exception is dropped.
 */
package com.google.android.play.core.review.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class zzj implements Runnable {
   private final TaskCompletionSource zza;

   public zzj() {
      this.zza = null;
   }

   public zzj(TaskCompletionSource completer) {
      this.zza = completer;
   }

   public abstract void zza();

   public final TaskCompletionSource zzb() {
      return this.zza;
   }

   public final void zzc(Exception exception) {
      TaskCompletionSource completer = this.zza;
      if (completer != null) {
         completer.setException(exception);
      }

   }

   @Override
   public final void run() {
      try {
         this.zza();
      } catch (Exception exception) {
         this.zzc(exception);
      }

   }
}
