package almeza;

import com.ixdario.fido.asmapi.gj0;
import com.ixdario.fido.asmapi.ll5;
import com.hihonor.hosmananger.frecontrol.data.database.model.FrequencyControlRulesEntity;

import java.util.List;

/**
 * Rules are found and deleted by key, and every call completes through its continuation argument.
 */
public interface FrequencyControlRuleDao {

    Object findAll(gj0<? super List<FrequencyControlRulesEntity>> continuation);

    Object findRule(String key, gj0<? super FrequencyControlRulesEntity> continuation);

    Object saveRules(List<FrequencyControlRulesEntity> rules, gj0<? super ll5> continuation);

    Object deleteRule(String key, gj0<? super ll5> continuation);
}
