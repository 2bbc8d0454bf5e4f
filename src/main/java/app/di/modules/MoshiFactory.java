package app.di.modules;

import dev.zacsweers.moshix.adapters.JsonString;

import j$.time.Instant;
import j$.time.LocalDate;
import j$.time.LocalTime;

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
        j0.i.a.a0.a builder = new j0.i.a.a0.a();
        // Date and the three time types take the result of each adapter's d(), while the image
        // adapter goes in as is.
        builder.b(Date.class, new DateAdapter().d());
        builder.b(LocalTime.class, new LocalTimeAdapter().d());
        builder.b(LocalDate.class, new LocalDateAdapter().d());
        builder.b(Instant.class, new InstantAdapter().d());
        builder.b(MultipleScaleImage.class, new MultipleScaleImageAdapter());
        builder.a(new JsonString.a());
        j0.i.a.d0.a.b adapterFactory = new j0.i.a.d0.a.b();
        // This is appended straight to list a, after the JsonString entry, so keep this position
        // when moving registrations.
        builder.a.add(adapterFactory);
        j0.i.a.a0 moshi = new j0.i.a.a0(builder);
        return moshi;
    }

    public static final class MoshiFactoryHolder {
        public static final MoshiFactory instance = new MoshiFactory();
    }
}
