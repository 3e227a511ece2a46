// Stand-in for WorkManager's OverwritingInputMerger (androidx.work is not in this build): a work spec
// stores this class's name as its input merger; nothing here merges inputs.
package androidx.work;

public final class OverwritingInputMerger {
}
