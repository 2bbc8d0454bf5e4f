package app.di.modules;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import dev.zacsweers.moshix.adapters.JsonString;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;

import java.util.Date;

import javax.inject.Provider;

import app.partner.json.DateAdapter;
import app.partner.json.InstantAdapter;
import app.partner.json.LocalDateAdapter;
import app.partner.json.LocalTimeAdapter;
import app.partner.json.MultipleScaleImageAdapter;
import ua.obdavo.app.partner.utils.glide.MultipleScaleImage;

public final class MoshiFactory implements Provider {
    @Override
    public Object get() {
        // Each call builds a new instance; the holder shares only this factory.
        Moshi.Builder builder = new Moshi.Builder();
        // Date and the three time types take the result of each adapter's nullSafe(), while the image
        // adapter goes in as is.
        builder.add(Date.class, new DateAdapter().nullSafe());
        builder.add(LocalTime.class, new LocalTimeAdapter().nullSafe());
        builder.add(LocalDate.class, new LocalDateAdapter().nullSafe());
        builder.add(Instant.class, new InstantAdapter().nullSafe());
        builder.add(MultipleScaleImage.class, new MultipleScaleImageAdapter());
        builder.add(new JsonString.Factory());
        KotlinJsonAdapterFactory adapterFactory = new KotlinJsonAdapterFactory();
        // This is appended to the factory list, after the JsonString entry, so keep this position
        // when moving registrations.
        builder.add(adapterFactory);
        Moshi moshi = builder.build();
        return moshi;
    }

    public static final class MoshiFactoryHolder {
        public static final MoshiFactory instance = new MoshiFactory();
    }
}
