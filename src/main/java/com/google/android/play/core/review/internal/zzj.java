package com.google.android.play.core.review.internal;

import l3.TaskCompleter;

public abstract class zzj implements Runnable {
   private final TaskCompleter zza;

   /**
    * Without a completer, zzc does nothing, so failures from zza are dropped.
    */
   public zzj() {
      this.zza = null;
   }

   public zzj(TaskCompleter completer) {
      this.zza = completer;
   }

   public abstract void zza();

   public final TaskCompleter zzb() {
      return this.zza;
   }

   public final void zzc(Exception exception) {
      TaskCompleter completer = this.zza;
      if (completer != null) {
         completer.setException(exception);
      }

   }

   @Override
   public final void run() {
      // Any Exception from zza goes to the completer instead of escaping run. Errors still
      // propagate.
      try {
         this.zza();
      } catch (Exception exception) {
         this.zzc(exception);
      }

   }
}
