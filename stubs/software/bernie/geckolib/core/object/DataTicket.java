// Stand-in for software.bernie.geckolib.core.object.DataTicket (host API the mod calls; no real game here).
package software.bernie.geckolib.core.object;

public class DataTicket<D> {
}
