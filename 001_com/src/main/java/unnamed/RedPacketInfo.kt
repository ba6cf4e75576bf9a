package unnamed

import androidx.annotation.Keep
import com.hihonor.wallet.business.loan.api.DataStatus

/**
 * The loan home's red packet balance from the loan server (LoanApi.redPacket) and its page;
 * dataStatus says whether it came from the server, the cache, or failed.
 */
@Keep
data class RedPacketInfo(
    val totalBalance: String,
    var linkUrl: String,
    var dataStatus: DataStatus = DataStatus.STATUS_SUCCESS
)
