/*
 * Answers whether the device is a vertical inward-fold device by asking FoldActionProvider's
 * primary source first. It falls back to the secondary source only when the primary yields null or
 * throws, and it defaults to false.
 */
package almeza;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.ixdario.fido.asmapi.NoArgFunction;
import com.hihonor.servicecore.utils.LogUtils;

public final class FoldDetector {
    public static final FoldDetector INSTANCE = new FoldDetector();

    public final boolean isVerticalInwardFoldDevice() {
        FoldActionProvider provider = new FoldActionProvider();
        Object result = Boolean.FALSE;
        Intrinsics.checkNotNullParameter("isVerticalInwardFoldDevice", "tag");
        Intrinsics.checkNotNullParameter(provider, "getFAction");
        Function0<Object> primaryAction = new ConditionalValueLambda((ValueProvider) provider);
        Object fallbackValue = null;
        boolean defaultValue = false;

        Object primaryValue;
        // A thrown exception is logged and treated like a null answer, so it triggers the
        // fallback.
        try {
            primaryValue = primaryAction.invoke();
        } catch (Exception e) {
            LogUtils.Facade.error("toDoActionSafely->%s->e:%s", "isVerticalInwardFoldDevice", e.getMessage());
            LogUtils.Facade.error(e);
            primaryValue = null;
        }

        if (primaryValue == null) {
            NoArgFunction<Object> fallbackAction = new ProviderInvokeLambda((ValueProvider) provider);

            try {
                fallbackValue = fallbackAction.invoke();
            } catch (Exception e) {
                LogUtils.Facade.error("toDoActionSafely->%s->e:%s", "isVerticalInwardFoldDevice", e.getMessage());
                LogUtils.Facade.error(e);
            }

            // A null fallback leaves result at Boolean.FALSE, so the method returns false when
            // neither source answers.
            if (fallbackValue != null) {
                result = fallbackValue;
            }
        } else {
            result = primaryValue;
        }

        // Example: a null primary with a TRUE fallback gives true, while a FALSE primary returns
        // false without consulting the fallback.
        Boolean isFold = (Boolean) result;
        return isFold != null ? isFold.booleanValue() : defaultValue;
    }
}
