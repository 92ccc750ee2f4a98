package fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/** Stand-in for the fragment transaction, on the AndroidX FragmentTransaction. */
public final class FragmentTransactionRecord {

    private static final int OP_REPLACE = 2;

    private final FragmentTransaction transaction;

    public FragmentTransactionRecord(FragmentStore store) {
        transaction = store.manager.beginTransaction();
    }

    public void addOperation(int containerId, Fragment fragment, String tag, int op) {
        if (op == OP_REPLACE) {
            transaction.replace(containerId, fragment, tag);
        } else {
            // Every op but replace becomes an add, while real transactions also remove, hide and
            // detach.
            transaction.add(containerId, fragment, tag);
        }
    }

    public int commit(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
