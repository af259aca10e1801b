// Stand-in for software.bernie.geckolib.core.object.DataTicket: the key of one kind of extra render data.
package software.bernie.geckolib.core.object;

public class DataTicket<D> {
    private final String id;

    public DataTicket(String id) {
        this.id = id;
    }
    @Override
    public String toString() {
        return id;
    }
}
