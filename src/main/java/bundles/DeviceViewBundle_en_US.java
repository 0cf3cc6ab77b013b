package bundles;

// for en by default
public class DeviceViewBundle_en_US extends DeviceViewBundle {
}
