package almeza;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.hihonor.hosmananger.cardevent.data.database.WidgetCardShowEntity;

import java.util.List;

/**
 * 查询卡片数据的Data Access Object
 */
public interface WidgetCardShowDao {
    /**
     * Every method here suspends. The trailing Continuation receives the result, and the Object
     * return may signal suspension instead of a value.
     */
    Object insertCard(WidgetCardShowEntity widgetCardShowEntity, Continuation<? super Unit> continuation);

    Object deleteCard(String cardId, Continuation<? super Unit> continuation);

    Object getAllCardIds(Continuation<? super List<String>> continuation);

    Object getCardById(String cardId, Continuation<? super WidgetCardShowEntity> continuation);

    Object updateCard(String cardId, Continuation<? super Unit> continuation);

    Object countCardsById(String cardId, Continuation<? super Long> continuation);
}
