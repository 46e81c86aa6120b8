# placeholder input device configuration for the Tormeren air mouse
touch.deviceType = pointer
