package almeza;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.hihonor.hosmananger.cardevent.data.database.WidgetCardRuleEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Rule storage with asynchronous operations. Each result is delivered through the continuation
 * rather than returned directly.
 */
public interface WidgetCardRuleStore {
    @Nullable
    Object clearRules(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object getRule(@NotNull String str, @NotNull String str2, @NotNull String str3, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object saveRules(@NotNull List<WidgetCardRuleEntity> list, @NotNull Continuation<? super Unit> continuation);
}
