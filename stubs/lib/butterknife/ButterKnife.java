// Stand-in for ButterKnife: binds @BindView fields.
package butterknife;

import android.app.Activity;
import android.view.View;
import java.lang.reflect.Field;

public class ButterKnife {
    public static void bind(Activity target) {
        bind(target, target.getWindow().getDecorView());
    }

    public static void bind(Object target, View source) {
        for (Field field : target.getClass().getDeclaredFields()) {
            BindView bind = field.getAnnotation(BindView.class);
            if (bind == null) continue;
            field.setAccessible(true);
            try {
                // A missing view sets null here; the library throws for a required binding.
                field.set(target, source.findViewById(bind.value()));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
