package bundles;

// for en by default
public class DeviceViewBundle_en extends DeviceViewBundle {
}
