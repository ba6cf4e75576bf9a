package almeza

import com.hihonor.hosmananger.cardevent.data.database.WidgetCardShowEntity

/**
 * Data access for the widget notify records (widget_card_show_info), as WidgetCardShowDao2
 * implements it and SharedRuleCache and the rule executors call it. Each call is a suspend call.
 */
interface WidgetCardShowDao {
    suspend fun insertCard(widgetCardShowEntity: WidgetCardShowEntity)

    suspend fun deleteCard(cardId: String)

    suspend fun getAllCardIds(): List<String>?

    suspend fun getCardById(cardId: String): WidgetCardShowEntity?

    suspend fun updateCard(cardId: String)

    suspend fun countCardsById(cardId: String): Long
}
