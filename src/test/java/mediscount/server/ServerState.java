package mediscount.server;

import java.util.ArrayList;
import java.util.List;

/**
 * What the server stand-in stored that its API does not answer.
 */
public final class ServerState {

    /**
     * The added-pill count save_record stored for each picture of a record.
     */
    public static List<Integer> addedCounts(MediscountServer server, String folderId) {
        List<Integer> counts = new ArrayList<>();
        for (MediscountServer.Picture picture : server.mFolders.get(folderId).pictures) counts.add(picture.added);
        return counts;
    }

    /**
     * The store receipt inapp_info_reg_in stored for a member.
     */
    public static String receipt(MediscountServer server, String memberIdx) {
        return server.mMembers.get(memberIdx).receipt;
    }
}
