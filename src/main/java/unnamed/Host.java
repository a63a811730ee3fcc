package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A type of model object that holds fields, known by its type name and id. The model's type
 * descriptors ({@link ModelObjectType}, {@link PropertyType}) extend it.
 */
public abstract class Host<T> extends ModelType implements DescriptorType, ModelDescriptor {
   /** A style or data type describes the model objects of its own type. */
   @Override
   public ModelType getModelType() {
      return this;
   }

   private final String typeName;
   private final int typeId;
   private PluginModule owner;
   private Host parentStyle;
   private final List settings = new ArrayList();
   private T defaultState;
   private boolean ready;

   protected Host() {
      this(null, 0);
   }

   protected Host( final String typeName, final int typeId ) {
      this.typeName = typeName;
      this.typeId = typeId;
   }

   @Override
   public String getName() {
      return typeName != null ? typeName : super.getName();
   }

   // A style type (of a theme module) describes the state objects (T) of a style: its settings, the
   // style it falls back to, and one default state. The module runs refreshStyles, applyValues and setUp
   // over all its style types in turn. Each field of a state is read, set and listened to by its id: a
   // type handles its own ids and hands the others to super, where an id no type knows is an error.

   /** The module that registered this type. */
   public PluginModule getOwner() {
      if (owner == null) {
         throw new IllegalStateException(getName() + " is not registered in a module");
      }
      return owner;
   }

   void setOwner( final PluginModule module ) {
      owner = module;
   }

   /** Sets the style this type falls back to; called by {@link #refreshStyles()}. */
   public void initSettings() {
   }

   public void setParentStyle( final Host parent ) {
      if (parent == this) {
         throw new IllegalArgumentException(getName() + " cannot fall back to itself");
      }
      parentStyle = parent;
   }

   public Host getParentStyle() {
      return parentStyle;
   }

   /** Adds the settings of this type to the list; sub types call super first. */
   protected void addSettings( final List settings ) {
      collectParameters(settings);
   }

   protected void addSetting( final Object setting, final List settings ) {
      if (setting != null && !settings.contains(setting)) {
         settings.add(setting);
      }
   }

   public List getSettings() {
      return Collections.unmodifiableList(settings);
   }

   /** Sets the fallback style and collects the settings anew. */
   public void refreshStyles() {
      initSettings();
      settings.clear();
      addSettings(settings);
   }

   /** Makes the default state from the settings' defaults, for a type that has one. */
   public void applyValues() {
      defaultState = usesDefaultState() ? createState() : null;
   }

   public void setUp() {
      ready = true;
   }

   public boolean isReady() {
      return ready;
   }

   /** Drops the default state; the next {@link #applyValues()} makes it again. */
   public void reset() {
      defaultState = null;
   }

   public T getDefaultState() {
      return defaultState;
   }

   /** The class of the state objects. */
   public Class getStateClass() {
      return Object.class;
   }

   /** A new state object with the settings' defaults; a type that makes none returns null. */
   protected T createState() {
      return (T) createElement();
   }

   /** Whether the type keeps one default state that styles without their own use. */
   public boolean usesDefaultState() {
      return true;
   }

   protected void setBooleanField( final T state, final int fieldId, final boolean value ) {
      throw unknownField(fieldId);
   }

   public boolean getBoolean( final T state, final int fieldId ) {
      throw unknownField(fieldId);
   }

   public void setBoolean( final T state, final int fieldId, final boolean value ) {
      throw unknownField(fieldId);
   }

   public void applyBoolean( final T state, final int fieldId, final boolean value ) {
      throw unknownField(fieldId);
   }

   public void addBooleanListener( final T state, final int fieldId, final Listener2 listener ) {
      throw unknownField(fieldId);
   }

   public void removeBooleanListener( final T state, final int fieldId, final Listener2 listener ) {
      throw unknownField(fieldId);
   }

   protected void setStyleField( final T state, final int fieldId, final DeviceContext value ) {
      throw unknownField(fieldId);
   }

   public DeviceContext getStyleField( final T state, final int fieldId ) {
      throw unknownField(fieldId);
   }

   public void setStyleValue( final T state, final int fieldId, final DeviceContext value ) {
      throw unknownField(fieldId);
   }

   public void applyStyleValue( final T state, final int fieldId, final DeviceContext value ) {
      throw unknownField(fieldId);
   }

   protected void addListener( final T state, final int fieldId, final Listener2 listener ) {
      throw unknownField(fieldId);
   }

   protected void removeListener( final T state, final int fieldId, final Listener2 listener ) {
      throw unknownField(fieldId);
   }

   // The same steps under the names other style types use: their settings are parameters, a state is an
   // element, and a field is set with or without telling its listeners (value and raw value).

   /** Adds the parameters (settings) of this type to the list; sub types call super first. */
   protected void collectParameters( final List parameters ) {
   }

   protected void addParameter( final Object parameter, final List parameters ) {
      addSetting(parameter, parameters);
   }

   public Class getElementType() {
      return getStateClass();
   }

   /** Whether the styles of this type are changed in the theme editor. */
   public boolean isEditable() {
      return true;
   }

   /** A new state object (element); a type that makes none returns null. */
   protected DeviceContext createElement() {
      return null;
   }

   protected void setFieldValue( final ModelContext target, final int fieldId, final DeviceContext value ) {
      throw unknownField(fieldId);
   }

   public DeviceContext getFieldValue( final ModelContext target, final int fieldId ) {
      throw unknownField(fieldId);
   }

   public void setValue( final ModelContext target, final int fieldId, final DeviceContext value ) {
      throw unknownField(fieldId);
   }

   public void setRawValue( final ModelContext target, final int fieldId, final DeviceContext value ) {
      throw unknownField(fieldId);
   }

   protected void setExpression( final ModelContext target, final int fieldId, final Listener2 listener ) {
      throw unknownField(fieldId);
   }

   protected void setModulation( final ModelContext target, final int fieldId, final Listener2 listener ) {
      throw unknownField(fieldId);
   }

   // A data type (of the model's type system) names its super types and its fields once, in setUpType, and makes
   // one default instance; the double fields of its instances are read, set (assign checks that the instance may be
   // changed, store does not) and listened to (write adds a listener, assign removes it) by their id.

   private final List supertypes = new ArrayList();
   private final TypeSchema schema = new TypeSchema();
   private boolean typeSetUp;
   private DeviceContext defaultInstance;

   public TypeSystem getTypeSystem() {
      return TypeSystem.getInstance();
   }

   /** Sub types add their super types here (or in {@link #initSuperModel()}). */
   public void initSupertypes() {
      initSuperModel();
   }

   protected void addSupertype( final Host type ) {
      if (type == this) {
         throw new IllegalArgumentException(getName() + " cannot derive from itself");
      }
      if (!supertypes.contains(type)) {
         supertypes.add(type);
      }
   }

   /** Adds the fields of this type to the list; sub types call super first. */
   protected void buildFields( final List fields ) {
   }

   protected void addField( final Object field, final List fields ) {
      if (field != null && !fields.contains(field)) {
         fields.add(field);
      }
   }

   /** Completes the type once its super types and fields are set. */
   public void finishSetup() {
   }

   /** Sets the data type up once: its super types, its fields, then the rest. */
   public void setUpType() {
      if (!typeSetUp) {
         typeSetUp = true;
         initSupertypes();
         collectFields(schema.getFields().asList());
         finishSetup();
      }
   }

   public List getSupertypes() {
      setUpType();
      return Collections.unmodifiableList(supertypes);
   }

   /** The fields of the type, as its schema holds them. */
   public List getFields() {
      setUpType();
      return Collections.unmodifiableList(schema.getFields().asList());
   }

   /** The class of the instances of a data type. */
   public Class getInstanceClass() {
      return getStateClass();
   }

   /** Whether the instances only live while the program runs (they are not saved). */
   public boolean isVolatile() {
      return false;
   }

   /** Whether the type has no instances of its own. */
   public boolean isAbstractType() {
      return true;
   }

   public String getCategory() {
      return "";
   }

   /** The default instance of the type, made on first use. */
   public DeviceContext getDefaultInstance() {
      if (defaultInstance == null) {
         defaultInstance = createDefault();
      }
      return defaultInstance;
   }

   /** A new instance with the defaults; by default the new event of {@link #createEventBase()}. */
   protected DeviceContext createDefault() {
      return createEventBase();
   }

   protected void writeDoubleValue( final ModelContext target, final int fieldId, final double value ) {
      throw unknownField(fieldId);
   }

   public double readDoubleValue( final ModelContext target, final int fieldId ) {
      throw unknownField(fieldId);
   }

   public void assignDoubleValue( final ModelContext target, final int fieldId, final double value ) {
      throw unknownField(fieldId);
   }

   public void storeDoubleValue( final ModelContext target, final int fieldId, final double value ) {
      throw unknownField(fieldId);
   }

   public void writeTypedValue( final ModelContext target, final int fieldId, final Listener2 listener ) {
      throw unknownField(fieldId);
   }

   public void assignTypedValue( final ModelContext target, final int fieldId, final Listener2 listener ) {
      throw unknownField(fieldId);
   }

   // The same under the names the routing models use: a type derives from its super model, found in the repository
   // (the type system), and initFields collects its fields.

   public TypeSystem getRepository() {
      return getTypeSystem();
   }

   /** Sub types set their super model here. */
   public void initSuperModel() {
   }

   protected void setSuperModel( final Host model ) {
      addSupertype(model);
   }

   public void initFields() {
      collectFields(schema.getFields().asList());
   }

   // The same steps under the names the event types use: the fields are collected into the type's schema in
   // initDefaults, the default instance is an event, and int and byte[] fields are read, set, and written raw
   // (the protected ones) by id.

   public TypeSchema getSchema() {
      return schema;
   }

   /** Collects the fields of the type into its schema. */
   public void initDefaults() {
      collectFields(schema.getFields().asList());
   }

   /** Adds the fields of this type to the list; sub types call super first. */
   protected void collectFields( final List fields ) {
      buildFields(fields);
   }

   /** Drops the default instance; the next {@link #getDefaultInstance()} makes it again. */
   public void resetState() {
      defaultInstance = null;
   }

   /** The class of the events (instances) of this type. */
   public Class getEventClass() {
      return getInstanceClass();
   }

   /** Whether the fields of the type change while the program runs. */
   public boolean isDynamic() {
      return true;
   }

   /** A new event with the defaults; a type that makes none returns null. */
   protected DeviceContext createEventBase() {
      return null;
   }

   protected void assignIntFieldBase( final DeviceContext target, final int fieldId, final int value ) {
      throw unknownField(fieldId);
   }

   public int getIntFieldBase( final DeviceContext target, final int fieldId ) {
      throw unknownField(fieldId);
   }

   protected void assignIntOf( final ModelContext target, final int fieldId, final int value ) {
      throw unknownField(fieldId);
   }

   public int getIntOf( final ModelContext target, final int fieldId ) {
      throw unknownField(fieldId);
   }

   public void setIntOf( final ModelContext target, final int fieldId, final int value ) {
      throw unknownField(fieldId);
   }

   public void updateIntOf( final ModelContext target, final int fieldId, final int value ) {
      throw unknownField(fieldId);
   }

   protected void updateBytesOf( final ModelContext target, final int fieldId, final byte[] value ) {
      throw unknownField(fieldId);
   }

   public byte[] getBytesOf( final ModelContext target, final int fieldId ) {
      throw unknownField(fieldId);
   }

   public void setBytesOf( final ModelContext target, final int fieldId, final byte[] value ) {
      throw unknownField(fieldId);
   }

   public void assignBytesOf( final ModelContext target, final int fieldId, final byte[] value ) {
      throw unknownField(fieldId);
   }

   private IllegalArgumentException unknownField( final int fieldId ) {
      return new IllegalArgumentException(getName() + " has no field " + fieldId);
   }
}
