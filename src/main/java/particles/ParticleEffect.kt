package particles

/**
 * Defines an effect, which can be updated.
 */
abstract class ParticleEffect {

    /**
     * React to the elapsed delta time.
     * @see ParticleEmitter.update
     */
    abstract fun update(deltaTime: Float)

    /**
     * The particle effect has finished.
     * @see ParticleEmitter.isFinished
     */
    abstract fun isFinished(): Boolean

    /**
     * An optional callback; the [ParticleEmitter] invokes it
     * whenever it emits a particle.
     */
    var onFinished: (() -> Unit)? = null
}
