// Stands in for the R8-merged activity-result contracts of fragment 1.8 / activity 1.9; the kind the code uses (2)
// is ActivityResultContracts.StartActivityForResult.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

public final class V extends ActivityResultContract<Intent, ActivityResult> {
   private final ActivityResultContracts.StartActivityForResult real = new ActivityResultContracts.StartActivityForResult();

   /**
    * kind is ignored: every instance acts as StartActivityForResult.
    */
   public V(int kind) {}

   @Override public Intent createIntent(Context context, Intent input) { return real.createIntent(context, input); }
   @Override public ActivityResult parseResult(int resultCode, Intent intent) { return real.parseResult(resultCode, intent); }
}
