package almeza;

import com.ixdario.fido.asmapi.gj0;
import com.ixdario.fido.asmapi.ll5;
import com.hihonor.hosmananger.track.data.model.MonitoringLinkEntity;

import java.util.List;

/**
 * Each method takes a continuation and returns Object, following Kotlin's suspend calling
 * convention. Callers must resume through that continuation rather than rely on the return value.
 */
public interface MonitoringLinkDao {
    Object getAllLinks(gj0<? super List<MonitoringLinkEntity>> continuation);

    Object insertLink(MonitoringLinkEntity monitoringLinkEntity, gj0<? super ll5> continuation);

    Object insertLinks(List<MonitoringLinkEntity> list, gj0<? super ll5> continuation);

    Object deleteLinksBefore(long time, gj0<? super ll5> continuation);

    Object deleteLinksInRange(long startTime, long endTime, gj0<? super ll5> continuation);

    Object countLinks(gj0<? super Integer> continuation);
}
