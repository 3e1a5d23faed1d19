/*
 * Launcher screen that inflates its layout and sends its one button to GalleryActivity. It keeps
 * no state, and it does not finish itself when the gallery starts.
 */
package ellato.dslrcam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alicia.dslr.camera.effect.editor.R;

/**
 * The launcher screen. Its one button opens the "My Creation" gallery.
 */
public class StartActivity extends AppCompatActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // The listener is set after setContentView, because the button only exists once the layout
        // has been inflated.
        findViewById(R.id.btn_my_creation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StartActivity.this, GalleryActivity.class));
            }
        });
    }
}
