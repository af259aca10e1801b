// Stand-in for software.bernie.geckolib.constant.DataTickets (host API the mod calls; no real game here).
package software.bernie.geckolib.constant;

import software.bernie.geckolib.core.object.DataTicket;
import software.bernie.geckolib.model.data.EntityModelData;

public class DataTickets {
    public static DataTicket<EntityModelData> ENTITY_MODEL_DATA;
}
