/*
 * Declares Retrofit suspend calls that each POST a MineRequestParam body to the same aggregation
 * path, so the path alone does not tell them apart. Each call types its result as a MineResponse
 * of material, sleep-list or family-list data, and each call carries the static JWT_TOKEN_NAME
 * header.
 */
package almeza

import com.hihonor.hosmananger.contentcard.data.network.model.FamilyListData
import com.hihonor.hosmananger.contentcard.data.network.model.MaterialData
import com.hihonor.hosmananger.contentcard.data.network.model.MineRequestParam
import com.hihonor.hosmananger.contentcard.data.network.model.MineResponse
import com.hihonor.hosmananger.contentcard.data.network.model.SleepListData
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import java.util.HashMap

interface MineApi {
    @POST("hmop/biz/honorboard_aggregation/v1")
    @Headers("JWT_TOKEN_NAME:HEAD")
    suspend fun fetchMaterialData(@Body requestParams: MineRequestParam): MineResponse<MaterialData>

    @POST("hmop/biz/honorboard_aggregation/v1")
    @Headers("JWT_TOKEN_NAME:HEAD")
    suspend fun fetchSleepList(
        @HeaderMap requestHeader: HashMap<String, String>,
        @Body requestParams: MineRequestParam
    ): MineResponse<SleepListData>

    @POST("hmop/biz/honorboard_aggregation/v1")
    @Headers("JWT_TOKEN_NAME:HEAD")
    suspend fun fetchFamilyList(
        @HeaderMap requestHeader: HashMap<String, String>,
        @Body requestParams: MineRequestParam
    ): MineResponse<FamilyListData>
}
