/*
 * Acts as both a component factory and a config provider. create builds a
 * ModelRegistry.Registration from the RegistryDependency it finds in the container, and get
 * returns whatever the chain of static calls on v_2 yields.
 */
package app.config;

import com.google.android.gms.internal.measurement.v_2;

import components.ComponentContainer;
import components.ComponentFactory;
import components.Container;
import dependency.RegistryDependency;
import measurement.ConfigProvider;
import app.model3.ModelRegistry;

public final class MeasurementConfig implements ComponentFactory, ConfigProvider {
	/**
	 * The class has no fields, so both instances behave the same.
	 */
	public static final MeasurementConfig INSTANCE = new MeasurementConfig();
	public static final MeasurementConfig SECONDARY_INSTANCE = new MeasurementConfig();

	@Override
	public final Object get() {
		return v_2.o.zza().zzc();
	}

	@Override
	public final Object create(final Container container) {
		// The container is cast to ComponentContainer, so any other Container type fails here with
		// a ClassCastException.
		return new ModelRegistry.Registration(
			((ComponentContainer) container).get(RegistryDependency.class)
		);
	}
}
