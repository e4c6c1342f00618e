/*
 * Coroutine body that stores the onboarding's arm as the RevenueCat subscriber attribute
 * personal_onboarding_arm. create builds a fresh copy bound to the given scope, and invoke runs
 * create and then invokeSuspend with Unit. invokeSuspend does the work in one pass without
 * suspending.
 */
package app.ui4;

import com.revenuecat.purchases.Purchases;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class OnboardingAttributeSync extends SuspendLambda implements Function2<Object, Object, Object> {
   public final PersonalPaywall onboarding;
   public Object scope;
   public OnboardingAttributeSync(PersonalPaywall onboarding, Continuation completion) {
      super(2, completion);
      this.onboarding = onboarding;
   }
   @Override
   public final Continuation create(Object value, Continuation completion) {
      OnboardingAttributeSync sync = new OnboardingAttributeSync(onboarding, completion);
      sync.scope = value;
      return sync;
   }
   @Override
   public final Object invoke(Object value, Object completion) {
      return ((OnboardingAttributeSync)create((CoroutineScope)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
   @Override
   public final Object invokeSuspend(Object result) {
      me.w7_2.c(result);
      PersonalPaywall onboarding = this.onboarding;
      // Nothing is sent when there is no onboarding. The isConfigured check avoids
      // getSharedInstance, which throws before the SDK is configured.
      if (onboarding != null) {
         Purchases.Companion companion = Purchases.Companion;
         if (companion.isConfigured()) {
            try {
               Purchases shared = companion.getSharedInstance();
               String arm = onboarding.getArm();
               shared.setAttributes(MapsKt.mapOf(new Pair("personal_onboarding_arm", arm)));
            }
            catch (Throwable t) {
               // Any failure from the SDK calls is handed to me.w7_2.a instead of escaping, so the
               // coroutine still finishes with Unit.
               me.w7_2.a(t);
            }
         }
      }
      return Unit.INSTANCE;
   }
}
