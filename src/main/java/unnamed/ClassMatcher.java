/*
 * Applies one step, chosen by kind, to each value it is given; every kind other than 1 takes the
 * list-wrapping branch.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Collections;

import kotlin.jvm.functions.Function1;

/** Steps of collectMetadataEntries: kind 1 finds a class's lyrics method taking target, kind 3 wraps target's result in a list. */
public final class ClassMatcher implements Function1 {
    public final int kind;
    public final Object target;

    public ClassMatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 1: {
                Method method = MusicHookModule.findLoadLyricsMethod((Class) value, (Class) target);
                // When the first lookup on this class and argument type finds nothing, the second
                // lookup's answer is returned as it stands.
                return method != null ? method : MusicHookModule.findBuildTimeRangeMethod((Class) value, (Class) target);
            }
            default: {
                Object result = ((Function1) target).invoke(value);
                // A null result maps to an empty list, so callers can flatten results without null
                // checks.
                return result == null ? Collections.emptyList() : Collections.singletonList(result);
            }
        }
    }
}
