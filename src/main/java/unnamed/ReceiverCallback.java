/*
 * Handles a broadcast callback in one of two modes chosen by kind. Kind 0 forwards the context and
 * intent to a stored BinaryFunction. Any other kind fans the intent's action out to each callback
 * in a ReceiverRegistry whose owner passes isAlive. Owners that are destroyed Activities are
 * skipped and then removed from the map. Any throwable in that fan-out is caught, wrapped in a
 * ResultFailure and logged, so invoke always returns KotlinUnit.INSTANCE.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ReceiverCallback implements Invokable {
   public final int kind;
   public final Object target;

   public ReceiverCallback(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * receiver is not read. In kind 0, and for the intent cast below, a wrong argument type throws
    * ClassCastException to the caller.
    */
   public final Object invoke(Object receiver, Object context, Object intent) {
      switch (kind) {
         case 0: {
            BinaryFunction callback = (BinaryFunction) this.target;
            callback.apply((Context) context, (Intent) intent);
            return KotlinUnit.INSTANCE;
         }
         default: {
            ReceiverRegistry registry = (ReceiverRegistry) this.target;
            Intent broadcast = (Intent) intent;
            String action = broadcast.getAction();
            // A broadcast with no action is ignored entirely.
            if (action != null) {
               Object outcome;
               try {
                  ConcurrentHashMap receivers = registry.receivers;
                  boolean empty = receivers.isEmpty();
                  ArrayList stale = null;
                  outcome = null;
                  // An empty map is treated like no map, which skips the loop and leaves outcome
                  // null.
                  if (empty) {
                     receivers = null;
                  }

                  if (receivers != null) {
                     ArrayList destroyedKeys = new ArrayList<>();
                     for (Map.Entry entry : (Set<Map.Entry>) receivers.entrySet()) {
                        String key = (String) entry.getKey();
                        // Each value pairs an owner (first) with a BinaryFunction taking the
                        // action and the intent (second).
                        PairHolder value = (PairHolder) entry.getValue();
                        Object owner = value.first;
                        Activity activity;
                        if (owner instanceof Activity) {
                           activity = (Activity) owner;
                        } else {
                           activity = null;
                        }

                        // receivers whose activity is gone are dropped after the loop
                        if (activity != null && activity.isDestroyed()) {
                           destroyedKeys.add(key);
                           continue;
                        }

                        // The owner is cast to Context here, so a non-Context owner throws
                        // ClassCastException, which the catch below logs.
                        if (registry.isAlive((Context) value.first)) {
                           ((BinaryFunction) value.second).apply(action, broadcast);
                        }
                     }

                     // Destroyed keys are removed only after the loop, keeping the walk over
                     // entrySet separate from changes to the map.
                     if (!destroyedKeys.isEmpty()) {
                        stale = destroyedKeys;
                        outcome = stale;
                     }

                     if (outcome != null) {
                        Iterator iterator = stale.iterator();
                        while (iterator.hasNext()) {
                           receivers.remove((String) iterator.next());
                        }
                     }

                     // On success outcome ends as the map itself, which carries no exception.
                     outcome = receivers;
                  }
               } catch (Throwable e) {
                  // A throw from any callback stops the rest of the loop and the stale-key
                  // removal.
                  outcome = new ResultFailure(e);
               }

               Throwable error = ResultUtils.exceptionOrNull(outcome);
               if (error != null) {
                  ArrayList records = Logger.entries;
                  // The failure is logged with the action in the message and is not rethrown.
                  Logger.log("Received action \"" + action + "\" failed", error, 4);
               }
            }

            return KotlinUnit.INSTANCE;
         }
      }
   }
}
