package playcore;

/** Stand-in for the update component; its module provides the update manager. */
public final class UpdateComponent {

    public final UpdateModule module;

    public UpdateComponent(UpdateModule module) {
        this.module = module;
    }
}
