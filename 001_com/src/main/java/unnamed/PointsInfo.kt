package unnamed

import androidx.annotation.Keep
import com.hihonor.wallet.business.loan.api.DataStatus

/**
 * The loan home's points balance from the loan server (LoanApi.points): the balance, the account's
 * points status ("N": not open), the points page and a note; dataStatus says whether it came from
 * the server, the cache, or failed.
 */
@Keep
data class PointsInfo(
    val totalBalance: Int,
    val status: String,
    val linkUrl: String,
    val desc: String,
    var dataStatus: DataStatus = DataStatus.STATUS_SUCCESS
)
