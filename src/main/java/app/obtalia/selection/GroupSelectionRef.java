package app.obtalia.selection;

/**
 * Points at one candidate of one selection of a group. A group whose dependency points at the
 * candidate currently chosen is hidden.
 */
public class GroupSelectionRef {
    public final String groupSelectionId;
    public final String selectionId;
    public final String candidateId;

    public GroupSelectionRef(String groupSelectionId, String selectionId, String candidateId) {
        this.groupSelectionId = groupSelectionId;
        this.selectionId = selectionId;
        this.candidateId = candidateId;
    }

    public String getGroupSelectionId() {
        return groupSelectionId;
    }

    public String getSelectionId() {
        return selectionId;
    }

    public String getCandidateId() {
        return candidateId;
    }
}
